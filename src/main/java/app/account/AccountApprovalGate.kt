/*
 * Decides whether the account area may be used: it is enabled when the store config does not
 * require approval or the saved customer is manually approved, and a missing customer counts as
 * unapproved.
 */
package app.account

import androidx.fragment.app.FragmentActivity
import app.config.BooleanFlags
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.storage.SharedPreferencesAppDataStore
import app.ui.util.showMessageDialog
import com.lazyoaf.android.R

class AccountApprovalGate(val activity: FragmentActivity, val vennSharedPreferences: VennSharedPreferences, val vennConfig: StoreConfig) : BooleanFlags {
	override val isEnabled: Boolean
		get() {
			val approvalNotRequired = !vennConfig.infoConfig.approvalRequired
			val approved = (vennSharedPreferences as SharedPreferencesAppDataStore).customer?.isManuallyApproved ?: false
			return approvalNotRequired || approved
		}

	/**
	 * Reading this property has a side effect: when not enabled, it shows the waiting-for-approval
	 * dialog and then yields false.
	 */
	override val isVisible: Boolean get() =
		isEnabled || { activity.showMessageDialog(R.string.waiting_for_approval, R.string.waiting_for_approval_description); false }()
}
