package com.example.myapplication.feature.projects
