/*
 * Animates electrons sharing one circular orbit in an atom display: move advances every angle and
 * recomputes integer offsets from the centre, and draw paints the first actual of them as blue
 * dots around the given point.
 */
import java.awt.Color;
import java.awt.Graphics;

class Electron
{
	int max = 1;
	int actual;
	double radius = 100;
	double[] angles;
	double d_angles = 1;
	int[] x;
	int[] y;
	int electron_size;
	int first = 1;
	atom parent;

	Electron( atom papa, int electron_count, double angle, double d_angle	)
	{
		parent = papa;
		max = electron_count;
		angles = new double[max];
		x = new int[max];
		y = new int[max];

		for( int i = 0; i < max; i++ )
		{
			angles[i] = angle;
			// Reassigned on every pass, so all electrons share one speed between d_angle and 1.2
			// times d_angle.
			d_angles = d_angle*(1+Math.random()*0.2);
		}
	}

	public void move()
	{
		for( int i = 0; i < max; ++i )
		{
			angles[i] += d_angles;
			x[i] = (int)( radius*Math.cos(angles[i]) );
			y[i] = (int)( radius*Math.sin(angles[i]) );
		}
	}

	public void draw( Graphics dbGraph, int x1, int y1 )
	{
		int s = electron_size;
		x1 -= s/2;
		y1 -= s/2;
		if( first > 0 )
		{
			move();
			first = 0;
		}

		// While parent.start is positive, every draw also advances the orbit.
		if( parent.start > 0 )
		{
			move();
			first = 0;
		}

		for( int i = 0; i < actual; i++ )
		{
			dbGraph.setColor(Color.blue);
			dbGraph.fillOval(	x1 + x[i],
			                    y1 + y[i],
                                         s,
			                    s );
			dbGraph.setColor(Color.white);
		}
	}

	public void set_settings( double rad, int size )
	{
		radius = rad;
		electron_size = size;

		// actual must be set beforehand; it spreads the electrons evenly, so 4 electrons get
		// offsets 0, π/2, π and 3π/2.
		for( int i=0; i < max; ++i )
			angles[i] += i*2*Math.PI/actual;
	}
}
