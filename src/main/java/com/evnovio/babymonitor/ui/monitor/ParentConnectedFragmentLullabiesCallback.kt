/*
 * Declares a top-level lullaby callback that receives a file string and ignores it.
 */
package com.evnovio.babymonitor.ui.monitor

val lullabiesCallback: (file:String)->Unit = {}
