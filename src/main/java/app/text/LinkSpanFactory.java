package app.text;

import m3.r_2;

import pk.l_2;

import qk.q_2;

import sk.f_2;

/**
 * Kind 0 builds a span from the config alone. Other kinds also pass the value read from props and
 * config.c.
 */
public class LinkSpanFactory implements l_2 {
    public final int kind;

    public LinkSpanFactory(int kind) {
        this.kind = kind;
    }

    @Override // pk.l_2
    public Object a(pk.c_2 config, r_2 props) {
        switch (kind) {
            case 0:
                return new sk.c_2(config.a);
            default:
                return new f_2(config.a, q_2.e.a(props), config.c);
        }
    }
}
