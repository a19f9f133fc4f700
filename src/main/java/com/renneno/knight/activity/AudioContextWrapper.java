/*
 * Wraps a context so that requests for the audio service go to the application context, while
 * every other service lookup goes through the wrapped context.
 */
package com.renneno.knight.activity;

import android.content.Context;
import android.content.ContextWrapper;

final class AudioContextWrapper extends ContextWrapper {

    AudioContextWrapper(LoginActivity activity, Context context) {
        super(context);
    }

    @Override
    public final Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name))
            return getApplicationContext().getSystemService(name);
        return super.getSystemService(name);
    }
}
