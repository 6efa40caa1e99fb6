package app.text;

import m3.r_2;

import pk.l_2;

import sk.i_2;

/**
 * Kind 0 builds from config.a. Any other kind returns an object built with no arguments.
 */
public class ViewFactory implements l_2 {
    public final int kind;

    public ViewFactory(int kind) {
        this.kind = kind;
    }

    @Override // pk.l_2
    public Object a(pk.c_2 config, r_2 props) {
        switch (kind) {
            case 0:
                return new v1.b_2(config.a);
            default:
                return new i_2();
        }
    }
}
