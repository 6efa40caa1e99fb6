package app.text;

import m3.r_2;

import pk.l_2;

import qk.q_2;

import sk.h_2;

/**
 * Bullet items get a span with their integer property. Every other item type is labelled as a
 * numbered item.
 */
public class BulletOrTextFactory implements l_2 {
    @Override // pk.l_2
    public Object a(pk.c_2 config, r_2 props) {
        q_2.a_2 itemType = q_2.a.a(props);
        q_2.a_2 bullet = q_2.a_2.BULLET;
        if (bullet == itemType) {
            return new sk.b_2(config.a, q_2.b.a(props).intValue());
        }
        // Ordered items are labelled with their number, a dot and a non-breaking space
        String label = String.valueOf(q_2.c.a(props)) + ".\u00a0";
        return new h_2(config.a, label);
    }
}
