package com.garvora.magic.util;

/**
 * The user's state under the name these callers use ({@link com.garvora.magic.utils.UserManager}).
 */
public class UserManager extends com.garvora.magic.utils.UserManager {
}
