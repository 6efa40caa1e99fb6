package app.text;

import m3.r_2;

import pk.l_2;

/**
 * Kind 0 takes no arguments. Other kinds share the leading-margin span type with fixed argument 1.
 */
public class BulletSpanFactory implements l_2 {
    public final int kind;

    public BulletSpanFactory(int kind) {
        this.kind = kind;
    }

    @Override // pk.l_2
    public Object a(pk.c_2 config, r_2 props) {
        switch (kind) {
            case 0:
                return new sk.d_2();
            default:
                return new sk.a_2(config.a, 1);
        }
    }
}
