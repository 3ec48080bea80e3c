/*
 * Covers the help-centre article screens against a BackendServer owned by each test. An article id
 * goes through HelpArticleDestination and DefaultNavigator, and the resulting intent must resolve
 * to ArticleViewerActivity before that activity is built from it. From the article, the
 * write-to-us action starts the help form with the article and its query types as extras. The test
 * then builds HelpFormActivity from that intent, sends it, and inspects the ticket the server
 * stored. Other tests cover a refused empty message, an unknown article with retry, and a
 * section's article list.
 */
package com.renvalio.helpcentre

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import com.renvalio.helpcentre.ui.article.ArticleViewerActivity
import com.renvalio.helpcentre.ui.article.FaqArticleListActivity
import com.renvalio.helpcentre.ui.form.HelpFormActivity
import com.renvalio.stub.BackendServer
import help.HelpArticleDestination
import navigation.DefaultNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.clickText
import support.texts
import support.typeText
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class ArticleViewerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the test instance is built; the After method stops it again.
     */
    private val server = BackendServer().start()

    @After fun stop() = server.stop()

    @Test fun `a help article link shows the article with its help actions, and writing to us opens the help form about it`() {
        val screen = open("stamp-cards")
        waitUntil { "Write to us" in texts(screen) }
        // containsAll ignores repeats, so naming the title twice does not require it to appear
        // twice.
        assertTrue(texts(screen).containsAll(listOf("Help", "How stamp cards work", "How stamp cards work", "Write to us")))
        clickText(screen, "Write to us")
        val form = shadowOf(app).nextStartedActivity
        assertEquals("justorder://help-form", form.dataString)
        // The article and the help query ids travel as parcelable extras under the help dispatcher
        // keys. The query ids must come in the order reviews, then rewards.
        assertEquals("stamp-cards", form.getParcelableExtra<Article>("com.renvalio.dispatcher.help.EXTRA_ARTICLE")!!.id)
        assertEquals(listOf("reviews", "rewards"),
            form.getParcelableArrayListExtra<HelpQueryType>("com.renvalio.dispatcher.help.EXTRA_HELP_QUERIES")!!.map { it.id })

        // the help form sends the request about the article to support, which acknowledges it
        assertEquals(HelpFormActivity::class.java.name, app.packageManager.resolveActivity(form, 0)!!.activityInfo.name)
        val formScreen = Robolectric.buildActivity(HelpFormActivity::class.java, form).setup().get()
        assertTrue("About: How stamp cards work" in texts(formScreen))
        clickText(formScreen, "A question about stamp cards")
        typeText(formScreen, "Your e-mail", "sam@example.com")
        typeText(formScreen, "Your message", "My stamp is missing")
        clickText(formScreen, "Send")
        waitUntil { "We will reply to your request T-1 soon." in texts(formScreen) }
        // The server keeps filed requests under discovery.supportRequests. single() fails if the
        // send produced none or more than one.
        val ticket = server.data.getAsJsonObject("discovery").getAsJsonArray("supportRequests").single().asJsonObject
        // The reason picked on the form is stored as the rewards contact reason, and origin
        // records that the request came from an article.
        assertEquals(listOf("rewards", "sam@example.com", "My stamp is missing", "article"),
            listOf("contactReasonId", "requesterEmail", "body", "origin").map { ticket[it].asString })
        clickText(formScreen, "Close")
        assertTrue(formScreen.isFinishing)
    }

    @Test fun `a help form with an empty message is refused and says so`() {
        // The help-form link is built by hand, with the contact reason as a URL-encoded query
        // parameter and no article, so the form shows that reason instead.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://help-form?contact_reason=Late%20order&orderId=42")).setPackage(app.packageName)
        val formScreen = Robolectric.buildActivity(HelpFormActivity::class.java, link).setup().get()
        assertTrue("Late order" in texts(formScreen))
        typeText(formScreen, "Your e-mail", "sam@example.com")
        clickText(formScreen, "Send")
        waitUntil { "Your message could not be sent. Check it and try again." in texts(formScreen) }
        // A refused send must leave the support request array absent, which getAsJsonArray reports
        // as null.
        assertEquals(null, server.data.getAsJsonObject("discovery").getAsJsonArray("supportRequests"))
    }

    @Test fun `an unknown article says it could not be loaded and offers to try again`() {
        val screen = open("no-such-article")
        waitUntil { "This article could not be loaded." in texts(screen) }
        clickText(screen, "Try again")
        waitUntil { "This article could not be loaded." in texts(screen) }
        // The first load and the retry each fetch the article file once, so two calls prove the
        // retry really went back to the server.
        assertEquals(2, server.calls.count { it.path.endsWith("-helparticles.json") })
    }

    @Test fun `a section's article list opens an article, and a section with no articles offers to try again`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://help-articles?sectionId=s-restaurants&orderId=o-200")).setPackage(app.packageName)
        assertEquals(FaqArticleListActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val list = Robolectric.buildActivity(FaqArticleListActivity::class.java, link).setup().get()
        waitUntil { "How reviews work" in texts(list) }
        assertTrue("Restaurants" in texts(list))
        clickText(list, "How reviews work")
        // The list was opened with an orderId, and that id is carried into the article link it
        // starts.
        assertEquals("justorder://help-article?articleId=reviews&orderId=o-200", shadowOf(app).nextStartedActivity.dataString)

        val empty = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://help-articles?sectionId=s-none")).setPackage(app.packageName)
        val emptyList = Robolectric.buildActivity(FaqArticleListActivity::class.java, empty).setup().get()
        waitUntil { "These articles could not be loaded." in texts(emptyList) }
    }

    /**
     * Navigates from a bare host activity and launches the viewer with the captured intent. The
     * test fails if the manifest routes that intent elsewhere.
     */
    private fun open(articleId: String): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DefaultNavigator().navigate(host, HelpArticleDestination(articleId))
        val link: Intent = shadowOf(host).nextStartedActivity
        assertEquals(ArticleViewerActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(ArticleViewerActivity::class.java, link).setup().get()
    }
}
