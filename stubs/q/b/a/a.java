/*
 * Stand-in for a type from an outside library that the shrunk build left unnamed (q.b.a.a): a
 * source of one int value.
 */
package q.b.a;

public interface a {

    int a();
}
