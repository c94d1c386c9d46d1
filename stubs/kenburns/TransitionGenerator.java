// Stand-in for KenBurnsView's TransitionGenerator as the app uses it (a class with a duration): hands on to the library's RandomTransitionGenerator.
package kenburns;

import android.graphics.RectF;

import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

public class TransitionGenerator implements com.flaviofaria.kenburnsview.TransitionGenerator {
    private final RandomTransitionGenerator random = new RandomTransitionGenerator();

    public void setDuration(long duration) {
        random.setTransitionDuration(duration);
    }

    @Override
    public com.flaviofaria.kenburnsview.Transition generateNextTransition(RectF drawableBounds, RectF viewport) {
        return random.generateNextTransition(drawableBounds, viewport);
    }
}
