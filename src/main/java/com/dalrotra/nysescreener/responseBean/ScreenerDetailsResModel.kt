/*
 * Declares a class with no fields, constructor arguments or methods.
 */
package com.dalrotra.nysescreener.responseBean

class ScreenerDetailsResModel
