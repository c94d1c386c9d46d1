// Stand-in for KenBurnsView as the app names it: the library's com.flaviofaria.kenburnsview.KenBurnsView with a listener of kenburns.Transition.
package kenburns;

import android.content.Context;
import android.util.AttributeSet;

public class KenBurnsView extends com.flaviofaria.kenburnsview.KenBurnsView {

    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);
    }

    public KenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionListener(TransitionListener listener) {
        super.setTransitionListener(listener == null ? null : new com.flaviofaria.kenburnsview.KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(com.flaviofaria.kenburnsview.Transition transition) {
                listener.onTransitionStart(new Transition(transition));
            }

            @Override
            public void onTransitionEnd(com.flaviofaria.kenburnsview.Transition transition) {
                listener.onTransitionEnd(new Transition(transition));
            }
        });
    }
}
