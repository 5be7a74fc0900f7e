// Stands in for the Facebook SDK's AccessToken: the signed-in account's profile.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    final JSONObject profile;

    AccessToken(JSONObject profile) {
        this.profile = profile;
    }
}
