// Stand-in for a library's one-argument function (a sorting step over a List).
package function;

public interface Transform {

    Object apply(Object o);
}
