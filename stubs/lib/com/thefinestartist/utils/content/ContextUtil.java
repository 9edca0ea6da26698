/**
 * Stand-in for the Utils library of FinestWebView (com.thefinestartist.utils.content), which no
 * registry serves: context calls made on the context kept by Base.initialize.
 */
package com.thefinestartist.utils.content;

import com.thefinestartist.Base;

public class ContextUtil {

    public static Object getSystemService(String name) {
        return Base.getContext().getSystemService(name);
    }
}
