/*
 * Hosts the password re-entry screen. Callers build the launch Intent with starterIntent, which
 * packs the mode, an optional email and the social type as extras. onCreate inflates the container
 * layout, and setUI reads those extras back and attaches the fragment that does all the work. The
 * fragment is looked up by tag first, so after recreation the instance restored by the fragment
 * manager is reused instead of a second copy being added.
 */
package com.telvinor.android.activity.sidebar.login.reenterpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telvinor.android.R
import com.telvinor.android.repositories.user.UserSocialType

class ReenterPasswordActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_REENTER_PASSWORD_MODE = "extra_reenter_password_mode"
        const val EXTRA_REENTER_PASSWORD_EMAIL = "extra_reenter_password_email"
        const val EXTRA_REENTER_PASSWORD_SOCIAL_TYPE = "extra_reenter_password_social_type"
        /**
         * Result key rather than a launch key: the fragment puts the entered password under it in
         * the RESULT_OK Intent when forwardPassword fires.
         */
        const val EXTRA_REENTER_PASSWORD = "extra_reenter_password"

        /**
         * mode and socialType travel as Serializable extras and must be read back with
         * getSerializableExtra; email may be null, and getStringExtra then returns null.
         */
        @JvmStatic
        fun starterIntent(context: Context, mode: ReenterPasswordFragment.Mode, email: String?, socialType: UserSocialType) =
            Intent(context, ReenterPasswordActivity::class.java).apply {
                putExtra(EXTRA_REENTER_PASSWORD_MODE, mode)
                putExtra(EXTRA_REENTER_PASSWORD_EMAIL, email)
                putExtra(EXTRA_REENTER_PASSWORD_SOCIAL_TYPE, socialType)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reenter_password)
        setUI()
    }

    private fun setUI() {
        val passwordMode = intent.getSerializableExtra(EXTRA_REENTER_PASSWORD_MODE) as ReenterPasswordFragment.Mode
        val email = intent.getStringExtra(EXTRA_REENTER_PASSWORD_EMAIL)
        val socialType = intent.getSerializableExtra(EXTRA_REENTER_PASSWORD_SOCIAL_TYPE) as UserSocialType
        // After a configuration change findFragmentByTag finds the restored fragment, so
        // newInstance only runs on first creation and the isAdded check skips adding it twice.
        val fragment: Fragment = supportFragmentManager.findFragmentByTag(ReenterPasswordFragment.TAG) ?: ReenterPasswordFragment.newInstance(passwordMode, email, socialType)
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.reenterPasswordContainer, fragment, ReenterPasswordFragment.TAG).commit()
        }
    }
}
