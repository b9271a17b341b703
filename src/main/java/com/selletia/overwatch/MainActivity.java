/*
 * Plays a short sound clip for each hero button on a screen with a collapsing toolbar, and shows
 * an about dialog. onCreate inflates the layout and sets up the toolbar, then calls each click
 * method once. Each click method builds a MediaPlayer from a raw resource and stores it in its
 * field. It then attaches a listener to the matching view that switches that player between paused
 * and playing. The fields are shared by the click methods, their listeners and onDestroy, which
 * releases every player that isn't null. The players are independent, so several clips can sound
 * at once.
 */
package com.selletia.overwatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Holds twenty-one players, one per clip. Each is used only by its own click method and listener,
 * and by the release loop in onDestroy.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each of these players is set in its click method to one built from the matching raw
     * resource. After that, a field holds null if MediaPlayer.create failed, which the click
     * handlers and onDestroy test for before use.
     */
    private MediaPlayer mSoldier;
    private MediaPlayer mReaper;
    private MediaPlayer mPharah;
    private MediaPlayer mGenji;
    private MediaPlayer mTracer;
    private MediaPlayer mMccree;
    private MediaPlayer mHanzo;
    private MediaPlayer mBastion;
    private MediaPlayer mWidowmaker;
    private MediaPlayer mMei;
    private MediaPlayer mTorbjorn;
    private MediaPlayer mJunkrat;
    private MediaPlayer mDva;
    private MediaPlayer mRoadhog;
    private MediaPlayer mZarya;
    private MediaPlayer mWinston;
    private MediaPlayer mReinhardt;
    private MediaPlayer mMercy;
    private MediaPlayer mZenyatta;
    private MediaPlayer mLucio;
    /**
     * To add a clip, add a field, a click method, a call in onCreate and an entry in the onDestroy
     * array. A field left out of that array keeps its native player alive after the activity ends.
     */
    private MediaPlayer mSymmetra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and in every click method.
        // Otherwise findViewById returns null and setOnClickListener throws NullPointerException.
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes this Toolbar the action bar. AppCompat throws IllegalStateException if the theme
        // already supplies a window action bar.
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The title goes on the CollapsingToolbarLayout, not on the Toolbar, because the
        // collapsing layout draws the title and scales it as it collapses.
        collapsingToolbar.setTitle("双龙");
        // Each call runs MediaPlayer.create, which loads and prepares its clip at once on the main
        // thread. All twenty-one clips are ready before the screen shows, so startup time grows
        // with the number of clips.
        clickSoldier76();
        clickReaper();
        clickPharah();
        clickGenji();
        clickTracer();
        clickMccree();
        clickHanzo();
        clickBastion();
        clickWidowmaker();
        clickMei();
        clickTorbjorn();
        clickJunkrat();
        clickDva();
        clickRoadhog();
        clickZarya();
        clickWinston();
        clickReinhardt();
        clickMercy();
        clickZenyatta();
        clickLucio();
        clickSymmetra();
    }

    @Override
    protected void onDestroy() {
        // Releasing stops any clip still playing and frees each player's native resources.
        for (MediaPlayer player : new MediaPlayer[]{mSoldier, mReaper, mPharah, mGenji, mTracer,
                mMccree, mHanzo, mBastion, mWidowmaker, mMei, mTorbjorn, mJunkrat, mDva, mRoadhog,
                mZarya, mWinston, mReinhardt, mMercy, mZenyatta, mLucio, mSymmetra}) {
            if (player != null) {
                player.release();
            }
        }
        super.onDestroy();
    }

    public void checkin(View view) {
        // A new builder, and so a new dialog, is made on every call.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("关于");
        dialog.setMessage(R.string.about);
        // The listener is empty. AlertDialog closes itself after any button click, so this button,
        // labelled from R.string.hero, only closes the dialog.
        dialog.setPositiveButton(getString(R.string.hero), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create();
        // Builder.show builds a dialog from the settings above and displays it.
        dialog.show();
    }

    /**
     * Creates the player, which is prepared or null, then binds the toggle to the soldier76 view.
     * The same shape repeats in every click method below.
     */
    public void clickSoldier76() {
        mSoldier = MediaPlayer.create(this, R.raw.soldier76);
        // The listener reads mSoldier when the view is tapped, not when it is attached, so it uses
        // whatever player the field holds at that moment.
        findViewById(R.id.soldier76).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null player means create failed. Without this test, isPlaying would throw
                    // NullPointerException, which the catch would only print.
                    if (mSoldier != null) {
                        // Trace: on the first tap isPlaying is false, so start plays from the
                        // beginning. A second tap during playback pauses it. A third tap resumes
                        // from the paused position. A tap after the clip has ended sees isPlaying
                        // false again and replays it from the start.
                        if (mSoldier.isPlaying()) {
                            mSoldier.pause();
                        } else {
                            mSoldier.start();
                        }
                    }
                } catch (Exception e) {
                    // An IllegalStateException from a player in an error state is printed and
                    // swallowed, so the tap does nothing instead of crashing the activity.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same toggle as clickSoldier76, bound to the reaper raw resource and the reaper view.
     */
    public void clickReaper() {
        mReaper = MediaPlayer.create(this, R.raw.reaper);
        findViewById(R.id.reaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mReaper != null) {
                        if (mReaper.isPlaying()) {
                            mReaper.pause();
                        } else {
                            mReaper.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for pharah. Its player is separate, so tapping here while another clip plays
     * mixes both rather than stopping the first.
     */
    public void clickPharah() {
        mPharah = MediaPlayer.create(this, R.raw.pharah);
        findViewById(R.id.pharah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mPharah != null) {
                        if (mPharah.isPlaying()) {
                            mPharah.pause();
                        } else {
                            mPharah.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for genji. A tap on this view affects no player except mGenji.
     */
    public void clickGenji() {
        mGenji = MediaPlayer.create(this, R.raw.genji);
        findViewById(R.id.genji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mGenji != null) {
                        if (mGenji.isPlaying()) {
                            mGenji.pause();
                        } else {
                            mGenji.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for tracer. Both R.raw.tracer and R.id.tracer must exist or R, and with it this
     * class, will not compile.
     */
    public void clickTracer() {
        mTracer = MediaPlayer.create(this, R.raw.tracer);
        findViewById(R.id.tracer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mTracer != null) {
                        if (mTracer.isPlaying()) {
                            mTracer.pause();
                        } else {
                            mTracer.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for mccree. A failed create leaves mMccree null, and the view stays tappable
     * but silent.
     */
    public void clickMccree() {
        mMccree = MediaPlayer.create(this, R.raw.mccree);
        findViewById(R.id.mccree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mMccree != null) {
                        if (mMccree.isPlaying()) {
                            mMccree.pause();
                        } else {
                            mMccree.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for hanzo. Pause keeps the position, so the next tap resumes mid-clip.
     */
    public void clickHanzo() {
        mHanzo = MediaPlayer.create(this, R.raw.hanzo);
        findViewById(R.id.hanzo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mHanzo != null) {
                        if (mHanzo.isPlaying()) {
                            mHanzo.pause();
                        } else {
                            mHanzo.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for bastion. After the clip ends, a tap plays it again from the beginning.
     */
    public void clickBastion() {
        mBastion = MediaPlayer.create(this, R.raw.bastion);
        findViewById(R.id.bastion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mBastion != null) {
                        if (mBastion.isPlaying()) {
                            mBastion.pause();
                        } else {
                            mBastion.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for widowmaker, with its own field, raw resource and view id.
     */
    public void clickWidowmaker() {
        mWidowmaker = MediaPlayer.create(this, R.raw.widowmaker);
        findViewById(R.id.widowmaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mWidowmaker != null) {
                        if (mWidowmaker.isPlaying()) {
                            mWidowmaker.pause();
                        } else {
                            mWidowmaker.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for mei. The clip is loaded here, during onCreate, so the first tap starts
     * playback with no load step.
     */
    public void clickMei() {
        mMei = MediaPlayer.create(this, R.raw.mei);
        findViewById(R.id.mei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mMei != null) {
                        if (mMei.isPlaying()) {
                            mMei.pause();
                        } else {
                            mMei.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for torbjorn. An exception from the player is printed and the tap is ignored.
     */
    public void clickTorbjorn() {
        mTorbjorn = MediaPlayer.create(this, R.raw.torbjorn);
        findViewById(R.id.torbjorn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mTorbjorn != null) {
                        if (mTorbjorn.isPlaying()) {
                            mTorbjorn.pause();
                        } else {
                            mTorbjorn.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for junkrat, bound to the junkrat view.
     */
    public void clickJunkrat() {
        mJunkrat = MediaPlayer.create(this, R.raw.junkrat);
        findViewById(R.id.junkrat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mJunkrat != null) {
                        if (mJunkrat.isPlaying()) {
                            mJunkrat.pause();
                        } else {
                            mJunkrat.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for dva. The listener reads mDva when tapped.
     */
    public void clickDva() {
        mDva = MediaPlayer.create(this, R.raw.dva);
        findViewById(R.id.dva).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mDva != null) {
                        if (mDva.isPlaying()) {
                            mDva.pause();
                        } else {
                            mDva.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for roadhog. Its player is released in onDestroy like every other field in the
     * array.
     */
    public void clickRoadhog() {
        mRoadhog = MediaPlayer.create(this, R.raw.roadhog);
        findViewById(R.id.roadhog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mRoadhog != null) {
                        if (mRoadhog.isPlaying()) {
                            mRoadhog.pause();
                        } else {
                            mRoadhog.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for zarya, bound to R.raw.zarya and R.id.zarya.
     */
    public void clickZarya() {
        mZarya = MediaPlayer.create(this, R.raw.zarya);
        findViewById(R.id.zarya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mZarya != null) {
                        if (mZarya.isPlaying()) {
                            mZarya.pause();
                        } else {
                            mZarya.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for winston, bound to R.raw.winston and R.id.winston.
     */
    public void clickWinston() {
        mWinston = MediaPlayer.create(this, R.raw.winston);
        findViewById(R.id.winston).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mWinston != null) {
                        if (mWinston.isPlaying()) {
                            mWinston.pause();
                        } else {
                            mWinston.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for reinhardt, bound to R.raw.reinhardt and R.id.reinhardt.
     */
    public void clickReinhardt() {
        mReinhardt = MediaPlayer.create(this, R.raw.reinhardt);
        findViewById(R.id.reinhardt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mReinhardt != null) {
                        if (mReinhardt.isPlaying()) {
                            mReinhardt.pause();
                        } else {
                            mReinhardt.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for mercy, bound to R.raw.mercy and R.id.mercy.
     */
    public void clickMercy() {
        mMercy = MediaPlayer.create(this, R.raw.mercy);
        findViewById(R.id.mercy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mMercy != null) {
                        if (mMercy.isPlaying()) {
                            mMercy.pause();
                        } else {
                            mMercy.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for zenyatta, bound to R.raw.zenyatta and R.id.zenyatta.
     */
    public void clickZenyatta() {
        mZenyatta = MediaPlayer.create(this, R.raw.zenyatta);
        findViewById(R.id.zenyatta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mZenyatta != null) {
                        if (mZenyatta.isPlaying()) {
                            mZenyatta.pause();
                        } else {
                            mZenyatta.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for lucio, bound to R.raw.lucio and R.id.lucio.
     */
    public void clickLucio() {
        mLucio = MediaPlayer.create(this, R.raw.lucio);
        findViewById(R.id.lucio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mLucio != null) {
                        if (mLucio.isPlaying()) {
                            mLucio.pause();
                        } else {
                            mLucio.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for symmetra. It is the last click method onCreate calls, and mSymmetra is the
     * last entry in the onDestroy array.
     */
    public void clickSymmetra() {
        mSymmetra = MediaPlayer.create(this, R.raw.symmetra);
        findViewById(R.id.symmetra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mSymmetra != null) {
                        if (mSymmetra.isPlaying()) {
                            mSymmetra.pause();
                        } else {
                            mSymmetra.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
