/*
 * Mutable, serializable holder of a user's profile and login fields. toUser turns it into a User,
 * and name and credentials are derived on every read.
 */
package com.telvinor.android.repositories.user

import java.io.Serializable

class UserInfo : Serializable {
  var firstName: String? = null
  var lastName: String? = null
  var email: String? = null
  var phone: String? = null
  var userName: String? = null
  var password: String? = null
  var token: String? = null
  var socialToken: String? = null
  var socialType: Int = 0
  var oldOrders: String? = null
  var id: String? = null
  var isLoggedIn: Boolean = false

  fun toUser(): User {
    return User(
      id,
      firstName,
      lastName,
      email,
      phone,
      userName,
      password,
      token,
      socialToken,
      UserSocialType.find(socialType),
      parseOldOrders()
    )
  }

  private fun parseOldOrders(): Int {
    // Missing or non-numeric text, such as "abc", gives 0 instead of throwing.
    return oldOrders?.toIntOrNull() ?: 0
  }

  val name: String
    get() {
      var name = ""
      // Non-empty parts are joined with one space only when both exist: "Ann" with a null last
      // name gives "Ann", and both empty give "".
      if (firstName != null && firstName?.isNotEmpty() ?: true) {
        name = name + firstName
      }
      if (lastName != null && lastName?.isNotEmpty() ?: true) {
        if (name.isNotEmpty()) {
          name = "$name "
        }
        name += lastName
      }
      return name
    }

  val credentials: String?
    get() = if (token?.isNotEmpty() == true) token else password
}
