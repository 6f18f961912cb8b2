// Stand-in for the QQ open SDK error (not served by any registry).
package com.tencent.tauth;

public class UiError {
}
