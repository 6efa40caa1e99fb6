package app.ui.util

import java.math.BigDecimal

/**
 * Callbacks from a basket or bookmark dialog to its host; the default arguments let callers skip
 * optional details.
 */
interface BasketDialogListener {
    fun onDialogType(title: String, message: String, type: DialogType)
    fun showMessage(message: String)
    fun showCount(title: String?, count: Int?)
    fun onResult(success: Boolean = true, target: NavigationTarget? = null, msg: String? = null)
    fun showTitle(title: String)
    fun setPrice(price: String, amount: BigDecimal)
    fun onDismiss()
    fun onHide()
    fun onShown()
    fun onBack()
    fun onRetry()
    fun onUrl(url: String?)
    fun onOpen(link: String)
    fun onRefresh()
    fun onSave()
    fun onFinish()
    fun onStart()
    fun onShare(text: String)
    fun onCancel()
    fun showError(message: String?)
    fun onLogout()
    fun onLogin()
    fun setLoading(message: String, loading: Boolean = false)
    fun onSelect()
    fun onEdit()
    fun showPrompt(title: String?, message: String? = null, noButton: Boolean = false)
    fun showConfirm(title: String?, message: String? = null, noButton: Boolean = false)
    fun onReset()
    fun onClose()
    fun showOptions(title: String?, dark: Boolean = false, hint: String? = null, force: Boolean = false)
    fun onSearch(query: String)
    fun onDelete()

    /**
     * Tells the host which dialog produced onDialogType.
     */
    enum class DialogType { DialogTypeBookmark, DialogTypeBasket }
}
