// Stand-in for com.futuremind:recyclerview-fastscroll (not served by Maven Central): a vertical
// strip beside a RecyclerView; touching or dragging it scrolls the list to the same relative
// position.
package com.futuremind.recyclerviewfastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        super(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int count = recyclerView.getAdapter().getItemCount();
            if (count > 0) {
                float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                // Jumps straight to the position, with no handle or title bubble. The library
                // shows a bubble with the adapter's SectionTitleProvider title, which this stub
                // never reads.
                recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
