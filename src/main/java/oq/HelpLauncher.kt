package oq

import android.content.Context
import help.HelpArticleDestination
import navigation.DefaultNavigator

/** Opens the help centre's stamp cards article. */
object HelpLauncher {
    fun open(context: Context) = DefaultNavigator().navigate(context, HelpArticleDestination("stamp-cards"))
}
