package com.zaltevex.corelibrary.bean.im.jmessage;

import java.io.Serializable;

/**
 * One picture of the album picker.
 */
public class PhotoInfo implements Serializable {
}
