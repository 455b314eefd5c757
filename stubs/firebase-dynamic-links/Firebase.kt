// Stand-in for Firebase's ktx entry points (not served here): only `Firebase.dynamicLinks`.
package com.google.firebase.ktx

object Firebase
