/*
 * An immutable, serializable pair of two values, either of which may be null. The getters and the
 * component methods return the same two fields. equals compares each side with null-aware
 * equality, and hashCode combines the sides the same way, so equal pairs hash alike.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializing a pair succeeds only if both held values are serializable too.
 */
public final class Pair<A, B> implements Serializable{
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst(){
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1(){
        return this.first;
    }
    public final B component2(){
        return this.second;
    }

    public boolean equals(Object other){
        if(this==other){
            return true;
        }
        else if(!(other instanceof Pair)){
            return false;
        }
        else{
            Pair otherPair = (Pair) other;
            if(!Intrinsics.areEqual(this.first, otherPair.first)){
                return false;
            }
            else {
                return Intrinsics.areEqual(this.second, otherPair.second);
            }
        }
    }

    public int hashCode() {
        A firstValue = this.first;
        int secondHash = 0;
        int result;
        if(firstValue==null){
            result=0;
        }
        else{
            result=firstValue.hashCode();
        }
        // A null side counts as 0. For a first hash of 2 and a second hash of 5, the result is
        // 2*31 + 5 = 67.
        result*=31;
        Object secondValue=this.second;
        if (secondValue!=null)
        {
            secondHash=secondValue.hashCode();
        }
        return result+secondHash;
    }

    public String toString(){
        // The values are joined by string concatenation, so a null shows as null, for example (a,
        // null).
        return "("+this.first+", "+this.second+")";
    }

}
