package com.zoho.cliq.chatclient.expressions;

import com.bumptech.glide.load.model.LazyHeaderFactory;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.ZCUtil;

/**
 * Glide calls buildHeader on each request rather than once at setup, so the header is taken from
 * the user's state at request time.
 */
public final class UserHeaderFactory implements LazyHeaderFactory {
    // Selects which header is built: 0 for expressions, anything else for the general one.
    public final int kind;
    public final CliqUser user;

    public UserHeaderFactory(CliqUser user, int kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public final String buildHeader() {
        switch (this.kind) {
            case 0: {
                // As the expressions loader does: the token read now, in the OAuth header form.
                String token = ZCUtil.getIAMToken(this.user);
                return token != null ? ZCUtil.getOAuthTokenForHeader(token) : null;
            }
            default:
                return ZCUtil.INSTANCE.getIAMTokenHeader(this.user).buildHeader();
        }
    }
}
