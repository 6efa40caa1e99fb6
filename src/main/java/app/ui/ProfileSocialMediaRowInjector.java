/*
 * Injection hook that HiltProfileSocialMediaRowView calls once per row.
 */
package app.ui;

import com.dorravex.android.ui.common.widget.ProfileSocialMediaRowView;

public interface ProfileSocialMediaRowInjector {
  void injectProfileSocialRow(ProfileSocialMediaRowView profileSocialRow);
}
