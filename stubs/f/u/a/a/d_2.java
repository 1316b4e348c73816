/*
 * Stand-in for a value type and its builder from an outside library that the shrunk build left
 * unnamed (f.u.a.a.d_2 and d_2.b). The builder's fields are set directly; m() builds a value with
 * a copy of them.
 */
package f.u.a.a;

public class d_2 {
    public final int a_4;
    public final int d;
    public final float g;
    public final float h;
    public final float i;
    public final float j;

    d_2(b builder) {
        this.a_4 = builder.a_4;
        this.d = builder.d;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i;
        this.j = builder.j;
    }

    public static class b {
        public int a_4;
        public int d;
        public float g;
        public float h;
        public float i;
        public float j;

        public d_2 m() {
            return new d_2(this);
        }
    }
}
