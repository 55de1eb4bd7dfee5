package com.example.myapplication.feature.profile

import android.net.Uri

// Body of the coroutine that stores the picked photo on the profile.
private suspend fun setProfilePhoto(uri: Uri) = Profile.setPhoto(uri)
