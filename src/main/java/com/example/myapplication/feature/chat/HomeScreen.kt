package com.example.myapplication.feature.chat
