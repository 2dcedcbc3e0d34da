package compat.ui.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain activities.
 */
public class CompatActivity extends AppCompatActivity {
}
