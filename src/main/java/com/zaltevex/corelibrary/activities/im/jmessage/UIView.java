package com.zaltevex.corelibrary.activities.im.jmessage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the IM picker screens.
 */
public abstract class UIView extends AppCompatActivity {
}
