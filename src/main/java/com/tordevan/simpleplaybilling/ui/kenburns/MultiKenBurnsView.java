/*
 * Cycles through a list of images, each drawn by its own KenBurnsView inside a ViewAnimator.
 * Setting imageResIds rebuilds one full-size child per resource id, and all children share one
 * RandomTransitionGenerator, so setImageDuration changes the transition length for every child at
 * once. With more than one image, the end of a child's transition calls showNext, which moves to
 * the next child and wraps from the last back to the first.
 */
package com.tordevan.simpleplaybilling.ui.kenburns;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;

public final class MultiKenBurnsView extends ViewAnimator {
    /**
     * One instance, attached to every child only when the list holds more than one image.
     */
    private final KenBurnsTransitionListener transitionListener;
    private final RandomTransitionGenerator transitionGenerator;
    private long imageDuration = 5000;
    private List<Integer> imageResIds;
    private List<? extends KenBurnsView> views = CollectionsKt.emptyList();


    // Advances to the next image when the current one finishes its transition.
    private final class KenBurnsTransitionListener implements KenBurnsView.TransitionListener {
        @Override
        public void onTransitionEnd(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            MultiKenBurnsView.this.showNext();
        }

        @Override
        public void onTransitionStart(Transition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
        }
    }

    public MultiKenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.transitionListener = new MultiKenBurnsView.KenBurnsTransitionListener();
        this.transitionGenerator = new RandomTransitionGenerator();
        this.imageResIds = CollectionsKt.emptyList();
        // The defaults apply only when the XML attributes set no in or out animation.
        if (this.getInAnimation() == null) {
            this.setInAnimation(context, 17432576);
        }

        if (this.getOutAnimation() == null) {
            this.setOutAnimation(context, 17432577);
        }

    }

    public final long getImageDuration() {
        return this.imageDuration;
    }

    public final void setImageDuration(long value) {
        this.imageDuration = value;
        // The generator is shared by every child, so transitions it produces from now on use the
        // new length.
        this.transitionGenerator.setTransitionDuration(value);
    }

    public final List<Integer> getImageResIds() {
        return this.imageResIds;
    }

    public final void setImageResIds(List<Integer> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Compared by list contents, so passing an equal list keeps the current children and their
        // running animations.
        if (!Intrinsics.areEqual(this.imageResIds, value)) {
            this.imageResIds = value;
            this.removeAllViews();
            // Capacity is the list size; collectionSizeOrDefault falls back to 10 only for a value
            // that is not a Collection.
            List<KenBurnsView> newViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
            Iterator<Integer> iterator = value.iterator();

            while (iterator.hasNext()) {
                int resId = iterator.next().intValue();
                KenBurnsView view = new KenBurnsView(this.getContext(), (AttributeSet) null);
                view.setImageResource(resId);
                view.setTransitionGenerator(this.transitionGenerator);
                // A single image gets no listener, so it keeps animating in place instead of
                // calling showNext on itself; with [a, b, c], each transition end advances a to b,
                // b to c, then c back to a.
                if (this.imageResIds.size() > 1) {
                    view.setTransitionListener(this.transitionListener);
                }

                // -1 is MATCH_PARENT for width and height, so each image fills the animator.
                this.addView(view, new FrameLayout.LayoutParams(-1, -1));
                newViews.add(view);
            }

            this.views = newViews;
        }

    }
}
