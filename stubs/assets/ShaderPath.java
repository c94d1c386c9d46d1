// Stand-in for the maker's field annotation: AssetManager loads this shader (.vert + .frag) into the field.
package assets;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ShaderPath {
    String value();
}
