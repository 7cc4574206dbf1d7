package com.evrarel.coinfree.constants

import com.evrarel.coinfree.http.RetrofitHelper

object Constants {
    /**
     * The key that mobile.Mobile.signV2 signs every request body with; the server holds the same.
     */
    const val APP_KEY = "coinfree-local-app-key"

    /**
     * The web pages (games, invitations, downloads) and the uploaded photos are served by the
     * API's host.
     */
    val WEB_HOST: String = RetrofitHelper.BASE_URL

    val PHOTO_HOST: String = RetrofitHelper.BASE_URL
}
