package app.text;

import m3.r_2;

import pk.l_2;

import qk.q_2;

/**
 * Kind 0 yields a margin span with fixed argument 0. Other kinds pass the integer read from props.
 */
public class LeadingMarginFactory implements l_2 {
    public final int kind;

    public LeadingMarginFactory(int kind) {
        this.kind = kind;
    }

    @Override // pk.l_2
    public Object a(pk.c_2 config, r_2 props) {
        switch (kind) {
            case 0:
                return new sk.a_2(config.a, 0);
            default:
                return new sk.e_2(config.a, q_2.d.a(props).intValue());
        }
    }
}
