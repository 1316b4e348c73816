package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

/**
 * The data that a sign-in answer hands on to the next screen.
 */
public class Data implements Serializable {
}
