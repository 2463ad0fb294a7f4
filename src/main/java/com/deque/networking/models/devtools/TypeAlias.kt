package com.deque.networking.models.devtools
