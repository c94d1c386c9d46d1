// Stand-in for the maker's field annotation: AssetManager loads this texture into the field.
package assets;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import textures.TextureFilter;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TextureAsset {
    String value();

    TextureFilter filter() default TextureFilter.Linear;
}
