/*
 * Abstract theme base whose Int constructor ignores its argument and delegates.
 */
package base

/**
 * Common parent of the theme models that the config decodes; nothing reads the number it is given.
 */
abstract class ThemeBase() {
    constructor(@Suppress("UNUSED_PARAMETER") version: Int) : this()
}
