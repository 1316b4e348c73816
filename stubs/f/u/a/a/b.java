/*
 * Stand-in for the receiver of a built f.u.a.a.d_2 value, from the same outside library that the
 * shrunk build left unnamed.
 */
package f.u.a.a;

public interface b {

    void a(d_2 value);
}
