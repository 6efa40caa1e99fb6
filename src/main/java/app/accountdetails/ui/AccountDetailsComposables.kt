/*
 * Supplies fixed-height vertical spacers for a lazy list, each a composable lambda with a
 * LazyItemScope receiver that emits one Spacer. Every spacer has its own private class whose
 * companion getter builds the lambda. A public @Composable getter on this object hands that lambda
 * out, so callers read the property and invoke it inside an item block. Heights are 52 dp for top
 * and bottom and 12, 16, 24 or 40 dp for the lettered gaps.
 */
package app.accountdetails.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Fixed-height spacers placed between the rows of the account details list
internal object AccountDetailsComposables {

    private class SpacerTop52 {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(52.dp)) }
        }
    }

    val topSpacer
        @Composable
        get() = SpacerTop52.Instance

    /**
     * This has the same 52 dp as the top spacer but is a separate class, so retuning one leaves
     * the other untouched.
     */
    private class SpacerBottom52 {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(52.dp)) }
        }
    }

    val bottomSpacer
        @Composable
        get() = SpacerBottom52.Instance

    /**
     * Letter suffixes tell apart spacers of equal height: gap16A, gap16B and gap16C all give 16
     * dp, yet each can be changed without moving the others.
     */
    private class SpacerGap16A {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }

    val gap16A
        @Composable
        get() = SpacerGap16A.Instance

    private class SpacerGap24A {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(24.dp)) }
        }
    }

    val gap24A
        @Composable
        get() = SpacerGap24A.Instance

    private class SpacerGap16B {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }

    val gap16B
        @Composable
        get() = SpacerGap16B.Instance

    /**
     * There are three 40 dp gaps. In the screen, C follows the email field, A follows the phone
     * field and B follows the change password row.
     */
    private class SpacerGap40A {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(40.dp)) }
        }
    }

    val gap40A
        @Composable
        get() = SpacerGap40A.Instance

    private class SpacerGap40B {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(40.dp)) }
        }
    }

    val gap40B
        @Composable
        get() = SpacerGap40B.Instance

    /**
     * The four 12 dp gaps, A to D, sit on both sides of the email and about-you descriptions.
     */
    private class SpacerGap12A {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(12.dp)) }
        }
    }

    val gap12A
        @Composable
        get() = SpacerGap12A.Instance

    private class SpacerGap12B {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(12.dp)) }
        }
    }

    val gap12B
        @Composable
        get() = SpacerGap12B.Instance

    private class SpacerGap40C {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(40.dp)) }
        }
    }

    val gap40C
        @Composable
        get() = SpacerGap40C.Instance

    private class SpacerGap12C {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(12.dp)) }
        }
    }

    val gap12C
        @Composable
        get() = SpacerGap12C.Instance

    private class SpacerGap12D {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(12.dp)) }
        }
    }

    val gap12D
        @Composable
        get() = SpacerGap12D.Instance

    private class SpacerGap16C {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }

    val gap16C
        @Composable
        get() = SpacerGap16C.Instance

    /**
     * gap24B and gap24A both give 24 dp; they come before the last name label and before the phone
     * label respectively.
     */
    private class SpacerGap24B {
        companion object {
            val Instance: @Composable LazyItemScope.() -> Unit
                @Composable
                get() = { Spacer(modifier = Modifier.height(24.dp)) }
        }
    }

    val gap24B
        @Composable
        get() = SpacerGap24B.Instance
}
