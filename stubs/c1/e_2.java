// Stand-in for libGDX's FileHandleResolver (file name -> file), under the short name the code calls.
package c1;

public interface e_2 {
    h1.a_2 resolve(String fileName);
}
