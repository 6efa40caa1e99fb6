/*
 * Holds one snapshot of the account details form, and the editable rows replace it with a copy on
 * every keystroke.
 */
package accountdetails

/**
 * What the account details screen shows: the four editable fields, whether a request is running,
 * whether the fields differ from the stored customer, and the fields that failed validation.
 */
data class AccountDetailsState(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val isRequestRunning: Boolean,
    val hasChanges: Boolean,
    val invalidFields: List<Field>,
) {
    /** The fields are disabled while a load or save request runs. */
    val isLoading: Boolean
        get() = isRequestRunning

    /**
     * The values that invalidFields lists; each field row checks whether its own value is in the
     * list to show its error.
     */
    enum class Field {
        FIRST_NAME,
        LAST_NAME,
        EMAIL,
        PHONE,
    }
}
