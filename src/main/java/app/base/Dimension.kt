package app.base

/**
 * Common way for layout to talk about dimensions without confusion
 */
enum class Dimension
{
    // Lower-case constant names are part of the enum's name() strings.
    height,

    width
}
