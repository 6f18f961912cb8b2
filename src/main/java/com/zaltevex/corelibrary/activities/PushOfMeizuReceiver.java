/*
 * Subclasses the imported push receiver without adding or overriding any member.
 */
package com.zaltevex.corelibrary.activities;

import org.android.agoo.mezu.MeizuPushReceiver;

public class PushOfMeizuReceiver extends MeizuPushReceiver {
}
