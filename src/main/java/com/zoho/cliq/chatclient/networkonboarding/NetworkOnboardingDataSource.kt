package com.zoho.cliq.chatclient.networkonboarding
