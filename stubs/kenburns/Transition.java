// Stand-in for KenBurnsView's Transition as the app names it: wraps the library's com.flaviofaria.kenburnsview.Transition.
package kenburns;

public class Transition {
    public final com.flaviofaria.kenburnsview.Transition transition;

    public Transition(com.flaviofaria.kenburnsview.Transition transition) {
        this.transition = transition;
    }
}
