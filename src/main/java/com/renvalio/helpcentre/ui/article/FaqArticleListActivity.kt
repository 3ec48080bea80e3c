/*
 * Shows the FAQ article list layout unless a redirect is handled first.
 */
package com.renvalio.helpcentre.ui.article

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import ei0.handleRedirect
import i10.R
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class FaqArticleListActivity : Hilt_FaqArticleListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // When handleRedirect returns true, setup stops here; the lambda it receives runs
        // super.onCreate without the saved state.
        if (handleRedirect { super.onCreate(null) }) return

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_article_list)
    }
}
