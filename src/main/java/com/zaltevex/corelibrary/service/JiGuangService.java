/*
 * Subclasses the JPush common service with no added or overridden behaviour.
 */
package com.zaltevex.corelibrary.service;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {



}
