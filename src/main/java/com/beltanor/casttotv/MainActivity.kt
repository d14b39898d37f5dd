package com.beltanor.casttotv

import androidx.appcompat.app.AppCompatActivity

/** The app's main screen. */
class MainActivity : AppCompatActivity()
