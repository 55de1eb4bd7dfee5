package com.example.myapplication.nav
